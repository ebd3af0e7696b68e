/*
 * Five parallel lists: dateArr, plus four count lists for the usage bands their names give (below
 * 1M, 10M and 20M, and above 20M). Nothing enforces equal lengths. A reader pairing entry i of
 * dateArr with entry i of each count list relies on the producer filling all five together.
 */
package com.ai.bss.business.dto.adapter.card.response;

import java.util.List;

public class QueryCardGprsUsedCountRespDto {
	private List<String> dateArr;
	/**
	 * Each list is stored by reference and is null until set.
	 */
	private List<String> usedLess1MCountArr;
	private List<String> usedLess10MCountArr;
	private List<String> usedLess20MCountArr;
	private List<String> usedMore20MCountArr;

	public List<String> getDateArr() {
		return dateArr;
	}

	public void setDateArr(List<String> dateArr) {
		this.dateArr = dateArr;
	}

	public List<String> getUsedLess1MCountArr() {
		return usedLess1MCountArr;
	}

	public void setUsedLess1MCountArr(List<String> usedLess1MCountArr) {
		this.usedLess1MCountArr = usedLess1MCountArr;
	}

	public List<String> getUsedLess10MCountArr() {
		return usedLess10MCountArr;
	}

	public void setUsedLess10MCountArr(List<String> usedLess10MCountArr) {
		this.usedLess10MCountArr = usedLess10MCountArr;
	}

	public List<String> getUsedLess20MCountArr() {
		return usedLess20MCountArr;
	}

	public void setUsedLess20MCountArr(List<String> usedLess20MCountArr) {
		this.usedLess20MCountArr = usedLess20MCountArr;
	}

	public List<String> getUsedMore20MCountArr() {
		return usedMore20MCountArr;
	}

	public void setUsedMore20MCountArr(List<String> usedMore20MCountArr) {
		this.usedMore20MCountArr = usedMore20MCountArr;
	}
}
