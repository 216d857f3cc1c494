/*
 * Declares a class named ArticleRemoteMediator with no members.
 */
package com.template.module.main.model.repository

class ArticleRemoteMediator
