// Stand-ins for IDE host classes
package com.intellij.openapi.project

class Project
