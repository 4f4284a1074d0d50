/*
 * Represents a method's name and its ordered parameters, keyed by parameter name, for code
 * generation. A Builder collects the parameters, and build() copies them into an
 * immutable-by-convention signature. getRequiredTypes exposes the parameter types so an enclosing
 * generator can gather imports. asString renders the signature with simple type names, and equals
 * and hashCode compare both the name and the parameter map.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Contains signature (method name and argument types) of a Java method
 */
public final class MethodSignature implements DependsOnTypes {

    public static Builder builder(String name) {
        return new Builder(name);
    }

    private final String name;
    /**
     * Keyed by parameter name with insertion order kept, so asString lists parameters in the order
     * they were added. Re-adding an existing name replaces its type but keeps its original
     * position.
     */
    private final Map<String, TypeInformation> parameters;

    private MethodSignature(String name, Map<String, TypeInformation> parameters) {
        this.name = name;
        // Copies the builder's map, so later withParameter calls on the same Builder do not change
        // a signature that was already built.
        this.parameters = new LinkedHashMap<>(parameters);
    }

    public String getName() {
        return name;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return parameters.values().stream();
    }

    public String asString() {
        // For name "run" with parameters a and b whose types have simple names String and Integer,
        // this yields "run(String a, Integer b)". With no parameters it yields "run()".
        return String.format("%s(%s)", name, parameters.entrySet().stream()
                .map(e -> String.format("%s %s", e.getValue().getSimpleName(), e.getKey())).collect(Collectors.joining(", ")));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MethodSignature that = (MethodSignature) o;
        return Objects.equals(name, that.name) && Objects.equals(parameters, that.parameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, parameters);
    }

    @Override
    public String toString() {
        return MethodSignature.class.getSimpleName() + "[" + asString() + "]";
    }

    /**
     * Mutable and not thread-confined; each build() snapshots the parameters gathered so far, so
     * one builder can produce several signatures.
     */
    public static final class Builder {

        private final String name;
        private final Map<String, TypeInformation> parameters = new LinkedHashMap<>();

        private Builder(String name) {
            this.name = name;
        }

        public Builder withParameter(TypeInformation type, String name) {
            parameters.put(name, type);
            return this;
        }

        public Builder withParameter(Class<?> cls, String name) {
            parameters.put(name, TypeInformation.ofClass(cls));
            return this;
        }

        public Builder withParameter(VariableInformation parameter) {
            parameters.put(parameter.getName(), parameter.getType());
            return this;
        }

        /**
         * Adds each entry in array order through withParameter, so a later entry with a repeated
         * name overwrites the earlier type.
         */
        public Builder withParameters(VariableInformation... parameters) {
            for (VariableInformation parameter : parameters) {
                withParameter(parameter);
            }
            return this;
        }

        public MethodSignature build() {
            return new MethodSignature(name, parameters);
        }
    }
}
