/*
 * Starts Spring contexts built from the library's own package scan, as a caller's application
 * would. In the first, a caller's @Primary provider supplies the base URL and the Authorization
 * header, and a mock server bound to the context's RestTemplate serves the call. In the second,
 * only the scanned beans provide assets, and a service call fails with the message constant of
 * DefaultBigIdCoreApiAssetsProvider.
 */
package com.norbenix.caller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.norbenix.appinfrastructure.coreclient.CoreApiMock;
import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.common.impl.DefaultBigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.tpa.BigIdTpaService;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

/**
 * Boots the library as a caller does: a component scan of its package and a RestTemplate bean, with
 * or without a provider of the caller's.
 */
class CallerContextTest {

    /**
     * The scan registers the library's services. The caller must supply the RestTemplate bean they
     * use.
     */
    @Configuration
    @ComponentScan("com.norbenix.appinfrastructure.coreclient")
    static class WithoutProvider {
        @Bean
        RestTemplate restTemplate() {
            return new RestTemplate();
        }
    }

    /**
     * It inherits the scan and the RestTemplate bean, and adds only the caller's provider.
     */
    @Configuration
    static class WithProvider extends WithoutProvider {
        @Bean
        @Primary
        BigIdCoreApiAssetsProvider callersProvider() {
            return CoreApiMock.provider("http://core.test/api");
        }
    }

    @Test
    void servicesOfTheContextCallTheCoreApiWithTheCallersProvider() {
        try (var context = new AnnotationConfigApplicationContext(WithProvider.class)) {
            // The mock server is bound after the context has started. It still intercepts the
            // services' calls because they hold this same RestTemplate bean, whose request factory
            // the binding replaces.
            var server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            server.expect(requestTo("http://core.test/api/tpa")).andExpect(header(HttpHeaders.AUTHORIZATION, "token-1"))
                    .andRespond(withSuccess("[{\"_id\":\"7\",\"tpa_name\":\"tagger\"}]", MediaType.APPLICATION_JSON));

            // The reply's '_id' of "7" becomes the returned TPA's id.
            assertEquals("7", context.getBean(BigIdTpaService.class).getCurrentTpa("tagger").orElseThrow().getId());
            // verify fails the test if the expected request was never made. This context has no
            // after-each check from CoreApiMock.
            server.verify();
        }
    }

    @Test
    void withoutAProviderOfTheCallersEveryCallFails() {
        try (var context = new AnnotationConfigApplicationContext(WithoutProvider.class)) {
            var tpas = context.getBean(BigIdTpaService.class);
            // The failure comes at the call, not at start-up, so a context without a caller's
            // provider still boots and only fails when a service is used.
            var error = assertThrows(UnsupportedOperationException.class, () -> tpas.getCurrentTpa("tagger"));
            assertEquals(DefaultBigIdCoreApiAssetsProvider.UNSUPPORTED_OPERATION_MESSAGE, error.getMessage());
        }
    }
}
