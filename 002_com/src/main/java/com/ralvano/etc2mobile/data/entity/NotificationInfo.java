/*
 * Notification payload: a uri plus a NotifyDetailsInfo. That object holds two strings and two
 * NotifyJumpInfo fields, a and i, each of which is a pair of strings, c and p.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 通知实体类
 */
public class NotificationInfo implements Serializable {
	private static final long serialVersionUID = 1L; 
	/**url**/
	public String uri;
	/**详情**/
	public NotifyDetailsInfo des;
	
	/**通知url**/
	public static class NotifyJumpInfo {
		/**code**/
		public String c ;
		/**params**/
		public String p ;
	}
	
	/**通知详情数据**/
	public static class NotifyDetailsInfo {
		/**android跳转**/
		public NotifyJumpInfo a ;
		/**ios跳转**/
		public NotifyJumpInfo i ;
		/**subtitle**/
		public String s ;
		/**title**/
		public String t ;
	}
	
	

}
