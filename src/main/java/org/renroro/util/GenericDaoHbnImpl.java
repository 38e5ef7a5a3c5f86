/*
 * Hibernate-backed create, read, update, delete and paging operations for the single entity class
 * passed to the constructor. Each operation gets a session from HbnUtil2, runs its work in its own
 * transaction and releases the session in a finally block. The stored HQL string drives findAll
 * and findByPage, and setHql can replace it. Counting and bulk delete build their own HQL from the
 * class name on every call.
 */
package org.renroro.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 实现GenericDao接口的hibernate版泛型dao类。
 */
public class GenericDaoHbnImpl<T, T_OID extends Serializable> implements IGenericDao<T, Serializable> {
	
	//T的class对象
	private Class<T> type;
	//当前使用的hql
	private String hql;
	
	/**
	 * type.getName() is the fully qualified class name, which HQL accepts as the entity name, so
	 * the default query selects every instance of that entity.
	 */
	public GenericDaoHbnImpl(Class<T> type) {
		//使用Class形式替代类型，无须类型转换...
		this.type = type;
		/**
		 * hql以实体类名拼接，无论传入的Class<T>是哪种实体类型都能正常运转。
		 */
		this.hql = new StringBuilder("from ").append(type.getName()).toString();
	}

	@Override
	public List<T> findAll() {
		// Each method opens its own transaction and closes the session before returning, so
		// returned objects are no longer attached to a session. On an exception closeSession
		// rolls the transaction back.
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			List<T> lists = s.createQuery(hql).list();
			s.getTransaction().commit();
			return lists;
		}finally{
			HbnUtil2.closeSession();
		}
	}

	@Override
	public T findById(Serializable id) {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			// Session.get returns null when no row has this id.
			T o = s.get(this.type, id);
			s.getTransaction().commit();
			return o;
		}finally{
			HbnUtil2.closeSession();
		}
	}
	

	/**
	 * 返回每一页的数据集合(start,end)
	 * 要实现分页，就得得到一个记录总数totalRows，得到总页数totalPage，才可以算startRow....
	 */
	@Override
	public List<T> findByPage(int pageCode, int pageSize) {
		// Both helpers run their own count query, so the total is read twice, in separate
		// transactions, before the page itself is fetched.
		int pageNum = getPageNum(pageSize);
		int totalRows = getTotalRows();
		
		int actualPage = pageCode > pageNum ? pageNum : pageCode;
		int actualSize = pageSize > totalRows ? totalRows : pageSize;
		// Example: 23 rows, pageSize 10 and pageCode 5 give pageNum 3, actualPage 3 and startRow
		// 20, so the last 3 rows come back. A pageCode of 0 or less starts at row 0.
		int startRow = actualPage > 0 ? (actualPage - 1) * actualSize : 0; 
		
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			Query query = s.createQuery(hql);
			query.setFirstResult(startRow);
			query.setMaxResults(actualSize);
			List<T> lists = query.list();
			s.getTransaction().commit();
			return lists;
		}finally{
			HbnUtil2.closeSession();
		}
	}

	@Override
	public String getHql() {
		return hql;
	}

	@Override
	public int getPageNum(int pageSize) {
		int totalRows = getTotalRows();
		int actualSize = pageSize > totalRows ? totalRows : pageSize;
		int pageNum = 0;
		if(totalRows > 0){
			// Ceiling division: 23 rows with size 10 give 3 pages. A pageSize above the row count
			// is cut to the total, which gives 1 page.
			pageNum = (totalRows % actualSize == 0) ? totalRows / actualSize : (totalRows / actualSize) + 1;  
		}
		return pageNum;
	}

	@Override
	public int getTotalRows() {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
		
			//Hibernate中的Query接口是hql专用的，hql中的实体类名区分大小写
			String totalHql = new StringBuilder("select count(*) from ").append(type.getName()).toString();
			int totalNum = ((Long)s.createQuery(totalHql).uniqueResult()).intValue();
		
			s.getTransaction().commit();
			return totalNum;
		}finally{
			HbnUtil2.closeSession();
		}
	}

	@Override
	public void modify(T entity) {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			s.update(entity);
			s.getTransaction().commit();
		}finally{
			HbnUtil2.closeSession();
		}
	}
	
	@Override
	public void remove(T entity) {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			s.delete(entity);
			s.getTransaction().commit();
		}finally{
			HbnUtil2.closeSession();
		}
	}	

	@Override
	public void removeAll(Collection<T> entities) {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			for(T entity : entities){
				s.delete(entity);
			}
			s.getTransaction().commit();
		}finally{
			HbnUtil2.closeSession();
		}
	}
	
	
	@Override
	public Serializable save(T entity) {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			// The generated identifier reaches callers as Serializable, because the class
			// implements the interface with that id type.
			T_OID id = (T_OID)s.save(entity);
			s.getTransaction().commit();
			return id;
		}finally{
			HbnUtil2.closeSession();
		}
	}

	@Override
	public void setHql(String hql) {
		this.hql = hql;
	}

	@Override
	public void removeAll() {
		Session s = HbnUtil2.getSession();
		try{
			s.beginTransaction();
			String delHql = new StringBuilder("delete from ").append(type.getName()).toString();
			// A bulk HQL delete removes every row in one statement without loading the entities.
			// removeAll(Collection), by contrast, deletes each given object through the session.
			s.createQuery(delHql).executeUpdate();
			s.getTransaction().commit();
		}finally{
			HbnUtil2.closeSession();
		}
	}


}
