package com.template.base.module.model.entity;

/**
 * An access of the app through an install agent; the server reads the agent from the headers.
 */
public class AgentAccessEntity {
}
