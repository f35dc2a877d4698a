// Stand-ins for the IDE host's classes.
package com.intellij.openapi.project

class Project
