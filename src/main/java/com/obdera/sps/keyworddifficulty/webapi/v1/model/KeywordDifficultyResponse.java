/*
 * Difficulty score for each keyword, keyed by the keyword text.
 */
package com.obdera.sps.keyworddifficulty.webapi.v1.model;

import java.util.Map;

public record KeywordDifficultyResponse(Map<String, Integer> difficulties) {
}
