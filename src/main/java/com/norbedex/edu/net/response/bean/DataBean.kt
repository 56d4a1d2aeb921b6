/*
 * Declares a class with no fields, methods or constructor parameters.
 */
package com.norbedex.edu.net.response.bean

class DataBean
