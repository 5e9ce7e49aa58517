/*
 * Page of messages: the paging fields from PageInfo plus the message list in content.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

public class MessageData  extends PageInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    public List<MessageInfo> content;
}
