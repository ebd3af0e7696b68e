package com.ai.bss.characteristic.spec.service;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's characteristic value service: keeps the display text of each value
 * of a spec in memory.
 */
@Service
public class CharacteristicSpecValueService {
	private final Map<String, Map<String, String>> displayValues = new HashMap<String, Map<String, String>>();

	public void addSpecValue(String specId, String value, String displayValue) {
		if (!displayValues.containsKey(specId)) {
			displayValues.put(specId, new HashMap<String, String>());
		}
		displayValues.get(specId).put(value, displayValue);
	}

	/**
	 * The display text of the value under the spec, or null when none was added.
	 */
	public String findBusinessSpecValueDisplayValue(String specId, String value) {
		Map<String, String> values = displayValues.get(specId);
		return values == null ? null : values.get(value);
	}
}
