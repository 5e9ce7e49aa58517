/*
 * Plain record of one version description entry; all fields are public and unvalidated.
 */
package com.ralvano.etc2mobile.data.entity;

public class AppInfo {
    public int id;                  //描述ID
    public String version;          //版本号
    public String name;             //栏目名称
    public String describe;         //描述
    public String createdate;       //更新时间
}
