/*
 * Paging fields shared by list replies: page number, sizes, totals, and the first, last, next and
 * previous flags.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class PageInfo  implements Serializable{

	public boolean firstPage ;
	public int number ;
	public int	numberOfElements ;
	public boolean nextPage ;
	public boolean previousPage ;
	public int	size ;
	public boolean	sort ;
	public int totalElements ;
	public int totalPages ;
	public boolean lastPage ;
}
