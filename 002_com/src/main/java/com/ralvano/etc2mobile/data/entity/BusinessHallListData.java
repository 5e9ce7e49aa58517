/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.ralvano.etc2mobile.data.entity;

public class BusinessHallListData {
}
