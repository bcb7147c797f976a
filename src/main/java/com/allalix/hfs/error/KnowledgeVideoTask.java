package com.allalix.hfs.error;

/** Task bound in the common Kodein module; no class in the tree asks it for anything. */
public class KnowledgeVideoTask {
}
