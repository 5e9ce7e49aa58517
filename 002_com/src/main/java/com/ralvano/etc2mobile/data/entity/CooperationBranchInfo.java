/*
 * Groups a bank name, a bank image string and that bank's list of OaBranchInfo branches; the
 * three-argument constructor sets all three fields.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.List;

public class CooperationBranchInfo {
	
	public String bankname;
	public String bankImg;
	public List<OaBranchInfo> bankList;
	
	public CooperationBranchInfo(){}
	
	public CooperationBranchInfo(String bankNameStr, String bankImgStr, List<OaBranchInfo> bankListInfo){
		this.bankname = bankNameStr;
		this.bankImg = bankImgStr;
		this.bankList = bankListInfo;
	}
}
