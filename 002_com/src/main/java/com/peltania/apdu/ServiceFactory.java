/*
 * Hands out a fresh CardServiceImpl on each call, so callers share no selection state.
 */
package com.peltania.apdu;

public class ServiceFactory {
	/**
	 * 创建服务类
	 * 
	 * @return
	 */
	public static CardService create() {
		return new CardServiceImpl();
	}
}
