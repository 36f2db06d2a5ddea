/*
 * Converts a domain name string into a Domain value, throwing on unknown names.
 */
package com.miroro.sumo.rn.sdk

import com.miroro.sumo.common.models.Domain

class DomainTypesMapper {

    companion object {

        @Throws
        fun map(domain: String): Domain {
            // Matching ignores case, so "dc" gives Domain.DC, while any other string, including an
            // empty one, throws.
            return when (domain.uppercase()) {
                "HOMEOFFICE" -> Domain.HOMEOFFICE
                "CANDIDATE" -> Domain.CANDIDATE
                "DC" ->  Domain.DC
                "STOREORCLUB" -> Domain.STOREORCLUB
                else -> throw DomainTypesMapperException("$domain is not a valid domain. Valid domains are HOMEOFFICE, STOREORCLUB, DC and CANDIDATE")
            }
        }
    }
}
