// Example caller: wires the library as a caller does and prints what a few services return.
// Run: java -cp "target/classes:$(cat target/classpath.txt)" example/CoreClientExample.java <baseApiUrl> <token>

import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagsResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdTagRequestDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdTagType;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.service.BigIdCatalogTagService;
import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.datasource.BigIdDataSourceService;
import com.norbenix.appinfrastructure.coreclient.roles.rbac.dto.BigIdUserPermissionsDto;
import com.norbenix.appinfrastructure.coreclient.roles.rbac.service.BigIdUserPermissionService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.http.HttpHeaders;
import org.springframework.web.client.RestTemplate;

/**
 * Runs as a single-file program: it builds a Spring context from CallerConfig, which scans the
 * library's package, then takes services from the context and prints what they return.
 */
public class CoreClientExample {

    /**
     * Set by main from the first argument and read by the provider on every call, so it must be
     * assigned before any service is used.
     */
    static String baseApiUrl;
    /**
     * Sent unchanged as the whole Authorization header value; no scheme prefix is added here.
     */
    static String token;

    /**
     * The caller's part: scan the library, give it a RestTemplate and the core API's URL and token.
     */
    @Configuration(proxyBeanMethods = false)
    @ComponentScan("com.norbenix.appinfrastructure.coreclient")
    static class CallerConfig {
        /**
         * The library's services get this RestTemplate from the context to make their HTTP calls.
         */
        @Bean
        RestTemplate restTemplate() {
            return new RestTemplate();
        }

        /**
         * Primary, so this provider is chosen over the default one that the package scan also
         * registers.
         */
        @Bean
        @Primary
        BigIdCoreApiAssetsProvider coreApiAssets() {
            return new BigIdCoreApiAssetsProvider() {
                @Override
                public HttpHeaders getCommonHeaders() {
                    // A new headers object is built on each call, so a change one request makes to
                    // its headers does not reach the next request.
                    HttpHeaders headers = new HttpHeaders();
                    headers.set(HttpHeaders.AUTHORIZATION, token);
                    return headers;
                }

                @Override
                public String getBaseApiUrl() {
                    return baseApiUrl;
                }
            };
        }
    }

    /**
     * Needs two arguments, the base URL and then the token; with fewer, reading args throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
        baseApiUrl = args[0];
        token = args[1];
        // The try-with-resources closes the context, and with it its beans, once the calls finish
        // or one of them throws.
        try (var context = new AnnotationConfigApplicationContext(CallerConfig.class)) {
            BigIdCatalogTagService tags = context.getBean(BigIdCatalogTagService.class);
            // Creates a new USER tag on every run; the answer carries the created tag in its data
            // list.
            BigIdListTagsResponseDto created = tags.createTag(
                    BigIdTagRequestDto.builder().name("Customer data").type(BigIdTagType.USER).build());
            System.out.println("created tag: " + created.getData());
            // A null type sends no type filter, so tags of every type are listed.
            System.out.println("all tags: " + tags.getAllTags(null).getData());
            System.out.println("data sources: " + context.getBean(BigIdDataSourceService.class).getDataSources().getDataSources());
            BigIdUserPermissionsDto permissions = context.getBean(BigIdUserPermissionService.class).getCurrentUserPermissions();
            System.out.println("my permissions: " + permissions.getUserPermissions() + ", admin: " + permissions.isAdmin());
        }
    }
}
