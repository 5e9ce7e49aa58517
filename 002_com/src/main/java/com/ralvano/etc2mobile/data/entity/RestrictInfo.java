package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询车牌限行数据
 */
public class RestrictInfo implements Serializable {

	/**
	 * restrictCarNo holds one area's entry; the nested classes are Serializable, so
	 * either field may be set when serializing.
	 */
	public String id;
	/**区域限行**/
	public RestrictDetailInfo restrictCarNo  ;
	/**全国限行**/
	public List<RestrictDetailInfo> restrictList  ;

	/**限行时间**/
	public static class RestrictDetailInfo implements Serializable {
		/**ID**/
		public String id;
		/**日期**/
		public String day;
		/**限行时间**/
		public String restrict;
		/**区县信息**/
		public RestrictAreaInfo area ;
	}

	/**区县信息**/
	public static class RestrictAreaInfo implements Serializable {
		/**id**/
		public String id;
		/**AreaID**/
		public String areaid ;
		/**中文名称**/
		public String namecn ;

	}




}
