/*
 * Builds a Contract from one contract section of a parsed document: it reads the title, hands the
 * in or out schema to SchemaPropertyParser, and adds that schema's top-level fields to the
 * contract. The ReferenceResolver is passed through so $ref entries inside the schema can be
 * followed.
 */
package com.dorsadex.wdt.common.codetooling.parser.contract;

import com.dorsadex.wdt.common.codetooling.model.contract.Contract;
import com.dorsadex.wdt.common.codetooling.model.contract.ContractType;
import com.dorsadex.wdt.common.codetooling.model.properties.ObjectProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.OptionalCastingSchemaPropertyVisitor;
import com.dorsadex.wdt.common.codetooling.model.properties.SchemaProperty;
import com.dorsadex.wdt.common.codetooling.parser.DocumentNode;

import java.util.Collections;

public class ContractParser {
	private final ReferenceResolver referenceResolver;

	public ContractParser(ReferenceResolver referenceResolver) {
		this.referenceResolver = referenceResolver;
	}

	/**
	 * Only IllegalStateException is wrapped here; a ContractParserException from the schema parser
	 * or from the contract type switch is a plain RuntimeException and passes through unchanged.
	 * If the visitor yields no ObjectProperty, the contract gets no schema properties.
	 */
	public Contract parse(DocumentNode documentRoot, String rootPath, ContractType contractType) throws ContractParserException {
		try {
			DocumentNode contractRoot = documentRoot.getRequiredChild(rootPath);
			Contract.Builder builder = Contract.builder()
					.contractType(contractType);

			builder.title(contractRoot.getValue("/info/title"));

			// For OUT this looks up components/schemas/out under the contract root.
			DocumentNode contractSchemaRoot = contractRoot.getRequiredChild("components/schemas/" + getContractSchemaName(contractType));
			SchemaProperty schemaObject = new SchemaPropertyParser(referenceResolver).parse(contractSchemaRoot);

			schemaObject
					.accept(OptionalCastingSchemaPropertyVisitor.TO_OBJECT_PROPERTY)
					.map(ObjectProperty::getComponentProperties)
					.orElseGet(Collections::emptyList)
					.forEach(builder::schemaProperty);

			return builder.build();
		} catch (IllegalStateException e) {
			throw new ContractParserException("Error parsing contract", e);
		}
	}

	private String getContractSchemaName(ContractType contractType) {
		switch (contractType) {
			case IN:
				return "in";
			case OUT:
				return "out";
			default:
				throw new ContractParserException(String.format("Unknown contract type: %s", contractType));
		}
	}
}
