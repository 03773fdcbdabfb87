/*
 * Runs a client built against the stub on a free port and checks both build forms, a rejected
 * empty keyword list and a rejected empty credential.
 */
package com.obdera.sps.keyworddifficulty.client.impl;

import com.obdera.sps.keyworddifficulty.client.impl.exception.HttpIOException;
import com.obdera.sps.keyworddifficulty.webapi.v1.model.KeywordDifficultyRequest;
import org.junit.Test;
import stubs.ApiStub;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class KeywordDifficultyClientImplTest {
    @Test
    public void signsInAndGetsKeywordDifficulty() throws Exception {
        // Port 0 lets the system pick a free port.
        var server = ApiStub.start(0);
        var url = "http://localhost:" + server.getAddress().getPort();
        var request = new KeywordDifficultyRequest(List.of("seo", "seo tools"));
        // The stub scores 100 divided by word count: "seo" gets 100 and "seo tools" gets 50.
        var expected = Map.of("seo", 100, "seo tools", 50);
        assertEquals(expected, builder(url).build("name", "key").getKeywordDifficulty(request).difficulties());
        var client = builder(url).build("some-id");
        assertEquals(expected, client.getKeywordDifficulty(request).difficulties());
        // An empty keyword list makes the stub answer 400.
        assertThrows(HttpIOException.class, () -> client.getKeywordDifficulty(new KeywordDifficultyRequest(List.of())));
        // An empty credential value makes the stub's token endpoint answer 401.
        assertThrows(IOException.class, () -> builder(url).build("").getKeywordDifficulty(request));
        server.stop(0);
    }

    private static KeywordDifficultyClientImpl.Builder builder(String url) {
        return new KeywordDifficultyClientImpl.Builder().baseUrl(url).authBaseUrl(url);
    }
}
