/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ai.bss.business.dto.adapter.subs.request;

public class QueryOnAndOffRealSingleReqDto {
}
