package com.ai.bss.infrastructure.protocol;

/**
 * Stand-in for the platform's paging parameters, which this library imports but does not hold:
 * plain fields with the members that the library and its start call.
 */
public class PageInfo {
	private int pageSize;
	private int pageNumber;
	private Long totalNumber;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Long getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(Long totalNumber) {
		this.totalNumber = totalNumber;
	}
}
