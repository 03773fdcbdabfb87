/*
 * JSON body listing the keywords whose difficulty is asked for.
 */
package com.obdera.sps.keyworddifficulty.webapi.v1.model;

import java.util.List;

public record KeywordDifficultyRequest(List<String> keywords) {
}
