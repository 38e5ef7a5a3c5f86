/*
 * Runs the Hibernate DAO against the Person table, covering save, lookup, HQL override, paging,
 * update and removal.
 */
package org.renroro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GenericDaoHbnImplTest {
	
	/**
	 * JUnit makes a new test instance for each test, so an HQL set with setHql does not carry over
	 * to the next test.
	 */
	private GenericDaoHbnImpl<Person, Integer> dao = new GenericDaoHbnImpl<Person, Integer>(Person.class);
	
	/**
	 * Emptying the table both before and after every test lets each test count rows from zero.
	 */
	@Before
	@After
	public void empty() {
		dao.removeAll();
	}
	
	private List<Person> saveAll(int count) {
		List<Person> people = new ArrayList<Person>();
		for(int i = 1; i <= count; i++){
			Person p = new Person("p" + i);
			dao.save(p);
			people.add(p);
		}
		return people;
	}
	
	@Test
	public void testSaveFindAndFindAll() {
		Serializable id = dao.save(new Person("张三"));
		dao.save(new Person("李四"));
		assertEquals("张三", dao.findById(id).getName());
		assertEquals(2, dao.findAll().size());
		// setHql replaces the query findAll runs, here to reverse the order.
		dao.setHql("from Person order by id desc");
		assertEquals("李四", dao.findAll().get(0).getName());
	}
	
	@Test
	public void testPaging() {
		// An empty table gives zero pages.
		assertEquals(0, dao.getPageNum(10));
		saveAll(25);
		assertEquals(25, dao.getTotalRows());
		// 25 rows in pages of 10 gives 3 pages, since the partial last page counts.
		assertEquals(3, dao.getPageNum(10));
		// Page 5 is beyond the 3 pages, and the test expects the last page back: 5 rows starting
		// at p21.
		List<Person> last = dao.findByPage(5, 10);
		assertEquals(5, last.size());
		assertEquals("p21", last.get(0).getName());
		assertEquals(1, dao.getPageNum(50));
		assertEquals(25, dao.findByPage(5, 50).size());
	}
	
	@Test
	public void testModify() {
		Person p = saveAll(1).get(0);
		p.setName("王五");
		dao.modify(p);
		assertEquals("王五", dao.findById(p.getId()).getName());
	}
	
	@Test
	public void testRemoveOneListedAndAll() {
		List<Person> people = saveAll(4);
		dao.remove(people.get(0));
		assertNull(dao.findById(people.get(0).getId()));
		// subList(1, 3) holds p2 and p3, so only p4 is left.
		dao.removeAll(people.subList(1, 3));
		assertEquals(1, dao.getTotalRows());
		assertEquals("p4", dao.findAll().get(0).getName());
		dao.removeAll();
		assertEquals(0, dao.getTotalRows());
	}
	
	//查询出错后回滚并关闭Session，之后的调用照常进行
	@Test
	public void testFailedQueryReleasesSession() {
		// An unknown entity makes the query throw. The next lines check that the DAO still works
		// afterwards.
		dao.setHql("from NoSuchEntity");
		try {
			dao.findAll();
			fail();
		} catch (RuntimeException e) {
		}
		dao.setHql("from Person");
		assertEquals(0, dao.findAll().size());
	}
}
