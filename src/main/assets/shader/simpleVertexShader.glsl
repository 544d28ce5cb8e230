attribute vec2 position;
attribute vec2 textureCoords;

varying vec2 passTextureCoords;

void main() {
    // The quad fills the screen. The fbo texture has its first row at the bottom, so t is flipped.
    gl_Position = vec4(position, 0.0, 1.0);
    passTextureCoords = vec2(textureCoords.x, 1.0 - textureCoords.y);
}
