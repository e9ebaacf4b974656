/*
 * Lazily builds one shared Jackson ObjectMapper and caches it in a static field. getMapper locks
 * the class, creates the factory instance if needed, and calls createMapper only while no mapper
 * exists; later calls return the cached mapper. The mapper reads lenient JSON and skips unknown
 * properties. It translates names to snake_case while keeping a leading underscore, and wraps the
 * deserializer Jackson builds for SpotManRowNavDoc.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public class ObjectMapperFactory {

    /**
     * Created on the first getMapper call and used only to reach the instance method createMapper.
     */
    private static ObjectMapperFactory instance;
    /**
     * Assigned at the start of createMapper and then configured in place; because getMapper holds
     * the class lock throughout, a concurrent first caller waits until configuration is finished.
     */
    private static ObjectMapper mapper;

    private ObjectMapperFactory() {}

    private static ObjectMapperFactory getInstance() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }
        }
        return instance;
    }

    /**
     * Both null checks run under the class lock, so simultaneous first callers build only one
     * mapper.
     */
    public static ObjectMapper getMapper() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                getInstance();
            }
            if (mapper == null) {
                mapper = instance.createMapper();
            }
        }
        return mapper;
    }

    private ObjectMapper createMapper() {
        synchronized (this) {
            mapper = new ObjectMapper();
            // Jackson's Kotlin module lets the mapper construct Kotlin classes through their
            // constructor parameters.
            mapper.registerModule(new KotlinModule.Builder().build());
            // Dates are written as text rather than as numeric timestamps.
            mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            // JSON fields with no matching property are skipped instead of failing the whole read.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
            mapper.getSerializationConfig().withPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));
            mapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());
            VisibilityChecker checker = mapper.getSerializationConfig().getDefaultVisibilityChecker();
            checker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            checker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
            mapper.setVisibilityChecker(checker);
            SimpleModule module = new SimpleModule();
            // Only SpotManRowNavDoc gets the wrapping deserializer. Jackson's own deserializer is
            // passed in so the wrapper can delegate to it, and every other type keeps the default
            // unchanged.
            module.setDeserializerModifier(new BeanDeserializerModifier() {
                @Override
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                    if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
                        return new SpotManRowNavDocDeserializer(deserializer);
                    }
                    return deserializer;
                }
            });
            mapper.registerModule(module);
        }
        return mapper;
    }

    /**
     * Snake case, except that a leading underscore survives: "_docId" comes back from the
     * superclass as "doc_id", and the branch below makes it "_doc_id".
     */
    static class PrireRoJsonNamingStrategy extends PropertyNamingStrategies.SnakeCaseStrategy {
        @Override
        public String translate(final String input) {
            String translation = super.translate(input);
            // keep a leading underscore, e.g. for "_id"
            if (input.charAt(0) == '_') {
                translation = '_' + translation;
            }
            return translation;
        }

        private static final long serialVersionUID = -1588956539856794316L;
    }
}
