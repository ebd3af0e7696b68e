package com.ai.bss.customer.service;

import com.ai.bss.customer.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's province service: keeps the provinces added to it in memory.
 */
@Service
public class ProvinceService {
	private final List<Province> provinces = new ArrayList<Province>();

	public void addProvince(Province province) {
		provinces.add(province);
	}

	public Province findByProvinceId(Long provinceId) {
		for (Province province : provinces) {
			if (province.getProvinceId().equals(provinceId)) {
				return province;
			}
		}
		return null;
	}

	public List<Province> findAll() {
		return new ArrayList<Province>(provinces);
	}
}
