package com.lorriza.android.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Chooses the converter for each service method by an annotation on the method: a method marked
 * {@link Xml} is read with the factory added for Xml, one marked {@link Json} with the factory
 * added for Json. A method with neither marker uses the Json factory, so only the XML endpoints
 * need to be marked.
 */
public final class AnnotatedConverterFactory extends Converter.Factory {

    /**
     * The body of the response (or request) is XML.
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Xml {
    }

    /**
     * The body of the response (or request) is JSON. This is also the choice for unmarked methods.
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Json {
    }

    private final Map<Class<? extends Annotation>, Converter.Factory> factories;

    private AnnotatedConverterFactory(Map<Class<? extends Annotation>, Converter.Factory> factories) {
        this.factories = new LinkedHashMap<>(factories);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
                                                            @NonNull Annotation[] annotations,
                                                            @NonNull Retrofit retrofit) {
        Converter.Factory factory = factoryFor(annotations);
        return factory == null ? null : factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type,
                                                          @NonNull Annotation[] parameterAnnotations,
                                                          @NonNull Annotation[] methodAnnotations,
                                                          @NonNull Retrofit retrofit) {
        Converter.Factory factory = factoryFor(methodAnnotations);
        return factory == null ? null
                : factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * The first marker on the method that has a factory wins; without one the Json factory is
     * used, or none when no Json factory was added.
     */
    @Nullable
    private Converter.Factory factoryFor(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            Converter.Factory factory = factories.get(annotation.annotationType());
            if (factory != null) {
                return factory;
            }
        }
        return factories.get(Json.class);
    }

    public static final class Builder {
        private final Map<Class<? extends Annotation>, Converter.Factory> factories = new LinkedHashMap<>();

        /**
         * Adding a second factory for the same annotation replaces the first.
         */
        public Builder add(Class<? extends Annotation> annotation, Converter.Factory factory) {
            factories.put(annotation, factory);
            return this;
        }

        public AnnotatedConverterFactory build() {
            return new AnnotatedConverterFactory(factories);
        }
    }
}
