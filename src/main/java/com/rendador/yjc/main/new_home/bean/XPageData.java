/*
 * Generic serializable page of T items with the current and last page, the page size, a total
 * count and a user points figure.
 */
package com.rendador.yjc.main.new_home.bean;

import java.io.Serializable;
import java.util.List;

public class XPageData<T> implements Serializable {

	public int current_page;
	public int last_page;

	private int currentPage;
	private int lastPage;
	private int perPage;
	public int per_page;
	public List<T> data;
	public int total;

	public int userPoints;

}
