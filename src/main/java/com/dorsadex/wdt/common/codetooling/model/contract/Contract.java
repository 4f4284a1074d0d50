/*
 * Describes one input or output contract with a title, a `ContractType` and an ordered list of
 * schema properties. Instances are assembled through `Builder`, which appends properties in call
 * order, defaults the title to an empty string and refuses to build without a contract type. The
 * constructor copies the builder's list into an unmodifiable list, so later builder calls do not
 * change an already built `Contract`.
 */
package com.dorsadex.wdt.common.codetooling.model.contract;

import com.dorsadex.wdt.common.codetooling.model.properties.IgnoredProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.SchemaProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a particular contract for a model (either input or output)
 *
 */
public class Contract {
    /**
     * Title of the contract as provided on a page
     */
    private final String title;
    /**
     * Type of contract
     */
    private final ContractType contractType;

    /**
     * List of properties that this contract has
     */
    private final List<SchemaProperty> schemaProperties;

    public static Contract.Builder builder() {
        return new Contract.Builder();
    }

    /**
     * The null check on the contract type is done in `build()`, before this constructor is reached
     * through it.
     */
    public Contract(Contract.Builder builder) {
        this.contractType = builder.contractType;
        this.schemaProperties = Collections.unmodifiableList(new ArrayList<>(builder.schemaProperties));
        this.title = builder.title;
    }

    public String getTitle() {
        return title;
    }

    public ContractType getContractType() {
        return contractType;
    }

    public List<SchemaProperty> getSchemaProperties() {
        return schemaProperties;
    }

    /**
     * Returns <code>true</code> if property list is empty (i.e. contains only ignored properties)
     */
    public boolean isEmpty() {
        // `allMatch` is true on an empty stream, so a contract with no properties counts as empty,
        // as does one holding only `IgnoredProperty` instances; a single other property makes it
        // false.
        return schemaProperties.stream().allMatch(IgnoredProperty.class::isInstance);
    }

    public static class Builder {
        private String title = "";
        private ContractType contractType;
        private final List<SchemaProperty> schemaProperties = new ArrayList<>();

        public Contract.Builder title(String title) {
            this.title = title;
            return this;
        }

        public Contract.Builder contractType(ContractType contractType) {
            this.contractType = contractType;
            return this;
        }

        /**
         * Properties are appended without deduplication, so adding the same property twice leaves
         * two entries in the built contract.
         */
        public Contract.Builder schemaProperty(SchemaProperty schemaProperty) {
            this.schemaProperties.add(schemaProperty);
            return this;
        }

        /**
         * Only the contract type is validated here; the title and the properties are taken as
         * given.
         */
        public Contract build() {
            if (contractType == null) {
                throw new IllegalStateException("Contract type is required");
            }
            return new Contract(this);
        }
    }

}
