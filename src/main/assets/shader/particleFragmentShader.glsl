precision mediump float;

varying vec2 passTextureCoords;

uniform sampler2D textureSampler;
uniform vec3 color;

void main() {
    gl_FragColor = texture2D(textureSampler, passTextureCoords) * vec4(color, 1.0);
}
