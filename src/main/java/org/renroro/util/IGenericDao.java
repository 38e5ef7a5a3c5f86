/*
 * Declares the generic persistence operations for one entity type keyed by T_OID: saving,
 * deleting, updating, lookups, row counting and paging, plus a replaceable HQL query string.
 */
package org.renroro.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 抽象泛型接口DAO，定义了标准方法
 */
public interface IGenericDao<T, T_OID extends Serializable> {
	
	//有返回值，返回持久化自动生成的id
	T_OID save(T entity);
	
	void remove(T entity);
	
	void removeAll();
	
	void removeAll(Collection<T> entities);
	
	//更新
	void modify(T entity);
	
	//查询方法和查询记录数
	T findById(T_OID id);
	
	List<T> findAll();
	int getTotalRows();
	int getPageNum(int pageSize);
	List<T> findByPage(int pageCode, int pageSize);
	
	void setHql(String hql);
	String getHql();
	
}
