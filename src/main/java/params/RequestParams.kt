package params

/**
 * The JSON body of a call: each entry is one field.
 */
class RequestParams(vararg fields: Pair<String, Any?>) : HashMap<String, Any?>(mapOf(*fields))
