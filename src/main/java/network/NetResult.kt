/*
 * Lets call results here name Retrofit's Response type NetResult.
 */
package network

typealias NetResult<T> = retrofit2.Response<T>
