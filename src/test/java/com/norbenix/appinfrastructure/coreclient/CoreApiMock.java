package com.norbenix.appinfrastructure.coreclient;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;

import org.junit.jupiter.api.AfterEach;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.client.ResponseActions;
import org.springframework.test.web.client.response.DefaultResponseCreator;
import org.springframework.web.client.RestTemplate;

/**
 * Shared wiring of the service tests: a RestTemplate bound to a mock core API, and a provider of
 * its base URL and an Authorization header.
 */
public abstract class CoreApiMock {

    /**
     * Every expected URL is BASE plus the path, so service paths are asserted relative to the
     * provider's base URL.
     */
    protected static final String BASE = "http://core.test/api/v1";

    protected final RestTemplate restTemplate = new RestTemplate();
    /**
     * bindTo swaps in a mock request factory on this RestTemplate, so every service built on it
     * reaches the mock. Expectations are ordered by default. JUnit makes a new instance per test,
     * so each test gets a fresh server.
     */
    protected final MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
    protected final BigIdCoreApiAssetsProvider provider = provider(BASE);

    /**
     * A caller's provider: the given base URL, and an Authorization header of "token-1".
     */
    public static BigIdCoreApiAssetsProvider provider(String baseApiUrl) {
        // Builds a new header set on each call, so one caller cannot change what another sends.
        return new BigIdCoreApiAssetsProvider() {
            @Override
            public HttpHeaders getCommonHeaders() {
                HttpHeaders headers = new HttpHeaders();
                headers.set(HttpHeaders.AUTHORIZATION, "token-1");
                return headers;
            }

            @Override
            public String getBaseApiUrl() {
                return baseApiUrl;
            }
        };
    }

    /**
     * Expects one request of the method to the path (query included) with the common header.
     */
    protected ResponseActions expect(HttpMethod httpMethod, String path) {
        return server.expect(requestTo(BASE + path)).andExpect(method(httpMethod))
                .andExpect(header(HttpHeaders.AUTHORIZATION, "token-1"));
    }

    /**
     * As above, with a JSON body holding at least the given members; JSON here is written with
     * single quotes.
     */
    protected ResponseActions expect(HttpMethod httpMethod, String path, String jsonBody) {
        // Every single quote becomes a double quote, so these bodies cannot hold a literal
        // apostrophe. The comparison is lenient, so extra members in the sent body still match.
        return expect(httpMethod, path).andExpect(content().json(jsonBody.replace('\'', '"')));
    }

    protected static DefaultResponseCreator json(String body) {
        return withSuccess(body.replace('\'', '"'), MediaType.APPLICATION_JSON);
    }

    @AfterEach
    void allRequestsMade() {
        // Fails the test if any declared request was never made, so unused expectations are not
        // silently passed.
        server.verify();
    }
}
