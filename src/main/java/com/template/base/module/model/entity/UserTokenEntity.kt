/*
 * Declares an empty class with no members and no Room annotation.
 */
package com.template.base.module.model.entity

class UserTokenEntity
