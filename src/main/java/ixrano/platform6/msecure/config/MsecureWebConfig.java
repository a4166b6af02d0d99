package ixrano.platform6.msecure.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.RequestToViewNameTranslator;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

/**
 * MVC configuration of the DispatcherServlet at /platform/*: creates the controllers, answers
 * @ResponseBody maps as JSON, resolves view names to /WEB-INF/views/[name].jsp, and answers a
 * ModelAndView that names no view (every save and delete) with the JSON of its model.
 */
@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "ixrano.platform6.msecure", useDefaultFilters = false,
        includeFilters = @ComponentScan.Filter(Controller.class))
public class MsecureWebConfig implements WebMvcConfigurer {

    @Override
    public void configureViewResolvers(ViewResolverRegistry registry) {
        registry.jsp("/WEB-INF/views/", ".jsp");
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new HandlerInterceptor() {
            @Override
            public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                    ModelAndView mav) {
                if (mav != null && !mav.hasView()) {
                    mav.setView(new MappingJackson2JsonView());
                }
            }
        });
    }

    /** Gives no view name to a ModelAndView without one, so that it is answered as JSON. */
    @Bean
    public RequestToViewNameTranslator viewNameTranslator() {
        return request -> null;
    }
}
