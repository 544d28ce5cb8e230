/*
 * Holds the tools touched in one check. isCollision is true once the list has at least one tool,
 * so an empty list means none.
 */
package com.example.julian.endlessroll.entities.collision.collisionData;

import com.example.julian.endlessroll.entities.tools.Tool;

import java.util.List;

public class ToolCollisionData {

    private List<Tool> tools;

    public ToolCollisionData(List<Tool> tools) {
        this.tools = tools;
    }

    public boolean isCollision() {
        return tools.size() > 0;
    }

    public List<Tool> getTools() {
        return tools;
    }
}
