precision mediump float;

varying vec2 passTextureCoords;

uniform sampler2D textureSampler;
uniform float alpha;
// columns and rows of the atlas, and the frame counted row by row from the top left
uniform vec2 texAtlasSize;
uniform float texAtlasIndex;

void main() {
    vec2 cell = vec2(mod(texAtlasIndex, texAtlasSize.x), floor(texAtlasIndex / texAtlasSize.x));
    vec4 color = texture2D(textureSampler, (passTextureCoords + cell) / texAtlasSize);
    gl_FragColor = vec4(color.rgb, color.a * alpha);
}
