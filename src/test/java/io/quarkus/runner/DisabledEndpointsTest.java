/*
 * Starts the application with OpenAPI and Swagger UI disabled through system properties, then
 * checks that both paths answer 404 before stopping it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DisabledEndpointsTest {

	@Test
	void disabledOpenApiAndSwaggerUiAnswer404() throws Exception {
		// The properties are set before start so the application can read them when it starts.
		System.setProperty("quarkus.http.port", "18080");
		System.setProperty("quarkus.smallrye-openapi.enable", "false");
		System.setProperty("quarkus.swagger-ui.enable", "false");
		ApplicationImpl application = new ApplicationImpl();
		application.start(new String[0]);
		assertEquals(404, ApplicationImplTest.get("/openapi", "*/*").statusCode());
		assertEquals(404, ApplicationImplTest.get("/swagger-ui/", "*/*").statusCode());
		application.stop();
	}
}
