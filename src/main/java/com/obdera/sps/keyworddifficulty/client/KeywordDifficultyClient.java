/*
 * Contract for fetching keyword difficulty: one call sends a request and returns the parsed
 * response, or fails with an I/O error or interruption.
 */
package com.obdera.sps.keyworddifficulty.client;

import com.obdera.sps.keyworddifficulty.webapi.v1.model.KeywordDifficultyRequest;
import com.obdera.sps.keyworddifficulty.webapi.v1.model.KeywordDifficultyResponse;

import java.io.IOException;

public interface KeywordDifficultyClient {
    KeywordDifficultyResponse getKeywordDifficulty(KeywordDifficultyRequest request) throws IOException, InterruptedException;
}
