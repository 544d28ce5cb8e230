attribute vec2 position;
attribute vec2 textureCoords;

uniform mat4 mvpMatrix;
uniform mat4 transformationMatrix;

varying vec2 passTextureCoords;

void main() {
    gl_Position = mvpMatrix * transformationMatrix * vec4(position, 0.0, 1.0);
    passTextureCoords = textureCoords;
}
