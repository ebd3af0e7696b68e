package com.ai.abc.util.serializer;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the platform's serializer: reads a business object back from JSON through Jackson.
 */
public class BusinessObjectsSerializer {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static Object deserialize(String json, Class<?> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
