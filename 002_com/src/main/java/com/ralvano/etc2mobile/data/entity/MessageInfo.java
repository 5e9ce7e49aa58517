/*
 * Message record holding status, two amounts kept as strings, and a nested message body.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class MessageInfo  implements Serializable{
    private static final long serialVersionUID = 1L;

    public String id ;
    /**状态**/
	public String status ;
	/**金额(交易金额)**/
	public String amount ;
	/**金额(充值成功金额)**/
	public String succesAmount ;
	/**修改时间**/
	public String lastModifytime ;
	/**信息体**/
	public Message message ;

	public static class Message {
		/**标题**/
		public String category;
		/**内容**/
		public String content ;
		/**
		 * A MessageTitle holds a uri and des, a MessageDetail of two strings, s and t. Any of
		 * these links may be null when absent.
		 */
		public MessageTitle title ;
	}

	public static class MessageTitle {
		public String uri ;
		public MessageDetail des ;
	}
	
	public static class MessageDetail {
		/**副标题**/
		public String s ;
		/**标题**/
		public String t ;
	}

}
