/*
 * Declares an empty class that has no members, supertype or behaviour of its own.
 */
package com.template.lib.net

class CacheInterceptor
