/*
 * Maps an authentication reply: a list of tickets, each with a string expiry and a principal that
 * holds an id and AccountInfo attributes. Java serialization of this graph also needs AccountInfo
 * to be Serializable.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

public class AuthData implements Serializable {
    public List<StPrincipal> stPrincipals;

    public static class StPrincipal implements Serializable {
        public String st;
        public Principal principal;
        public String expires;
    }

    public static class Principal implements Serializable {
        public AccountInfo attributes;
        public String id;
    }
}
