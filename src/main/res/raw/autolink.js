// Turns the bare web addresses of a text into links (DescriptionView runs it on its body).
String.prototype.autoLink = function () {
    return this.replace(/(^|[\s>])(https?:\/\/[^\s<]+)/g, '$1<a href="$2">$2</a>');
};
