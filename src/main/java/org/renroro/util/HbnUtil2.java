/*
 * Keeps one SessionFactory for the whole class and one Session per thread. Callers get the
 * thread's Session from getSession and must call closeSession when they are done with it.
 */
package org.renroro.util;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Hibernate工具类：SessionFactory只创建一次，每个线程使用自己的Session.
 * 映射来自调用者的hibernate.cfg.xml，连接设置来自hibernate.properties.
 */
public class HbnUtil2 {
	
	private static final SessionFactory factory = new Configuration().configure().buildSessionFactory();
	private static final ThreadLocal<Session> session = new ThreadLocal<Session>();
	
	//返回当前线程的Session，没有或已关闭时新开一个
	public static Session getSession(){
		Session s = session.get();
		// A Session that was closed directly, without closeSession, is still held by the
		// ThreadLocal, so it is replaced here instead of being returned.
		if(s == null || !s.isOpen()){
			s = factory.openSession();
			session.set(s);
		}
		return s;
	}
	
	//关闭当前线程的Session并清除，未提交的事务先回滚
	public static void closeSession(){
		Session s = session.get();
		// The entry is removed before rollback and close, so even if either of them throws, the
		// thread never gets this Session back.
		session.remove();
		if(s != null){
			if(s.getTransaction().isActive()){
				s.getTransaction().rollback();
			}
			s.close();
		}
	}
}
