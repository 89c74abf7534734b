package com.valnorix.flydouzuowen.util;

/**
 * 模糊查询的 SQL 参数
 */
public class GetArrLike {

	// LIKE 的参数：标题中含有 text 即匹配
	public static String[] getArrLike(String text) {
		String[] like = { "%" + text + "%" };
		return like;
	}
}
