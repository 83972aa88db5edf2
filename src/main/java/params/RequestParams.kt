package params

/**
 * The JSON body of a call: each entry is one field.
 */
class RequestParams(vararg fields: Pair<String, Any?>) : LinkedHashMap<String, Any?>(mapOf(*fields))
