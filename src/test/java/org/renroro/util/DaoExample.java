/*
 * Saves three people through the Hibernate DAO and prints each generated id. It then prints the
 * row count, the page count for pages of 2, and the first page. It deletes only the people it
 * saved, so rows already in the table stay.
 */
package org.renroro.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例：以GenericDaoHbnImpl保存、统计、分页查询并删除几个实体.
 */
public class DaoExample {
	
	public static void main(String[] args) {
		GenericDaoHbnImpl<Person, Integer> personDao = new GenericDaoHbnImpl<Person, Integer>(Person.class);
		List<Person> people = new ArrayList<Person>();
		for(String name : new String[]{"张三", "李四", "王五"}){
			Person p = new Person(name);
			// save returns the generated id, and the same Person object is kept so it can be
			// deleted later.
			System.out.println(new StringBuilder("saved id: ").append(personDao.save(p)).toString());
			people.add(p);
		}
		System.out.println(new StringBuilder("total rows: ").append(personDao.getTotalRows()).toString());
		System.out.println(new StringBuilder("pages of 2: ").append(personDao.getPageNum(2)).toString());
		for(Person p : personDao.findByPage(1, 2)){
			System.out.println(new StringBuilder("page 1: ").append(p.getId()).append(" ").append(p.getName()).toString());
		}
		personDao.removeAll(people);
		System.out.println(new StringBuilder("after removeAll: ").append(personDao.getTotalRows()).toString());
		System.out.println(DateUtil.currentTimeStr());
	}
}
